<html>
<body>
<h1>UC++ page</h1>
<uc>
This is getFileName(); and you asked for getRequestedFileName();
You are getAddress(); on port getPort();
</uc>
</body>
</html>
